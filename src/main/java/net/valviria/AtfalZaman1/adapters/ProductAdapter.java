/*
 * Binds a list of Product entries into a RecyclerView and adds one footer row after the products.
 * Tapping a product image opens a viewer dialog or activity for it. onBindViewHolder loads each
 * image with Picasso and wires the tap to openProduct, which picks by the product's available code
 * between the show*Dialogue helpers and the video player activity. Every show*Dialogue helper
 * builds its dialog on the ProductActivity given to the constructor, shows it, and only then
 * stretches its window to the display width. Other helpers read the stored user id, raise and save
 * the cart count on the activity, and show login or error prompts.
 */
package net.valviria.AtfalZaman1.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.cach.CartSharedPreference;
import net.valviria.AtfalZaman1.cach.SharedUser;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.model.Product;
import net.valviria.AtfalZaman1.view.activities.CustomTextView;
import net.valviria.AtfalZaman1.view.activities.ProductActivity;
import net.valviria.AtfalZaman1.view.activities.YouTubePlayerActivity;
import net.valviria.AtfalZaman1.view.dialogs.AudioDialoge;
import net.valviria.AtfalZaman1.view.dialogs.CamDialoge;

import static android.content.Context.MODE_PRIVATE;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

    /**
     * Host activity used for dialogs, for starting the player activity, for SharedPreferences and
     * for the cart counter views it exposes.
     */
    private ProductActivity act;
    private Context context;
    /**
     * View type for the footer row. Product rows keep the superclass default type, which
     * RecyclerView.Adapter returns as 0, so the two types never clash.
     */
    private static final int FOOTER_VIEW = 1;
    List<Product> products;
    /**
     * Set by showGameOnlineDialogue to the title view of the latest game dialog, and overwritten
     * each time that dialog opens.
     */
    private CustomTextView tv_title;
    private String quantity;

    public ProductAdapter(Context context, List<Product> products, ProductActivity act) {
        this.context = context;
        this.products = products;
        this.act = act;
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all. Otherwise one extra row is added for the footer: an
        // empty list yields 1 (footer only), and 3 products yield 4, with the footer at index 3.
        return products == null ? 0 : (products.size() == 0 ? 1 : products.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the row whose position equals the product count, just past the last
        // product; with 3 products, position 3 is FOOTER_VIEW and positions 0 to 2 are product
        // rows.
        if (position == products.size()) {
            return FOOTER_VIEW;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        // Any exception while binding is printed and the row is left partly bound rather than
        // crashing the list; a null available code, for example, throws in the equals checks
        // below.
        try {
            // Footer holders are FooterViewHolder instances, so they skip all binding.
            if (holder instanceof NormalViewHolder) {

                Picasso.with(this.context).load(products.get(i).getProductImgUrl()).into(holder.iv_image);

                // The listener captures the bind position i, so a tap opens the product that was
                // at that index when the row was bound.
                holder.iv_image.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClick(View view) {
                        openProduct(products.get(i));
                    }
                });

                // Concatenating with an empty string turns a null title into the text "null"
                // instead of passing null to setText.
                holder.tv_name.setText(products.get(i).getTitle() + "");

                // The available code picks the type label. Codes outside "0" to "4" leave it empty.
                holder.tv_type.setText("");
                if (products.get(i).getAvailable().equals("0"))
                    holder.tv_type.setText(R.string.text);
                else if (products.get(i).getAvailable().equals("1"))
                    holder.tv_type.setText(R.string.pdf);
                else if (products.get(i).getAvailable().equals("2"))
                    holder.tv_type.setText(R.string.audio);
                else if (products.get(i).getAvailable().equals("3"))
                    holder.tv_type.setText(R.string.video);
                else if (products.get(i).getAvailable().equals("4"))
                    holder.tv_type.setText(R.string.game_online);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The type from getItemViewType picks the layout: FOOTER_VIEW inflates the footer, any
        // other type a product row. Inflating with attachToRoot false leaves attaching the view to
        // RecyclerView.
        View v;
        if (viewType == FOOTER_VIEW) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, parent, false);
            return new FooterViewHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item, parent, false);
            return new NormalViewHolder(v);
        }
    }

    /**
     * Opens the viewer for the product's available code. "0" shows
     * the text dialog and "1" the PDF preview, on API 16 and up only. "2" shows the audio dialog
     * and "3" starts YouTubePlayerActivity with "url" and "title" extras. "4" shows the web game,
     * "5" does nothing, and anything else shows a not-available toast.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void openProduct(Product pro) {
        if (pro.getAvailable().equals("0")) {
            showTextDialogue(pro);
        } else if (pro.getAvailable().equals("1")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                showPdfDialogue(pro);
        } else if (pro.getAvailable().equals("2")) {
            showAudioDialogue(pro);
        } else if (pro.getAvailable().equals("3")) {
            // The player activity is started from the host activity and receives the product URL
            // and title as extras.
            act.startActivity(new Intent(act, YouTubePlayerActivity.class)
                    .putExtra("url", pro.getUrl())
                    .putExtra("title", pro.getTitle()));
        } else if (pro.getAvailable().equals("4")) {
            showGameOnlineDialogue(pro);
        } else if (pro.getAvailable().equals("5")) {
            // type "5" shows nothing
        } else {
            Ma3allemApp.getInstance().makeToast("غير متوفر!", act);
        }

    }

    /**
     * Reads the stored user id from the SharedUser preferences file, with an empty string as the
     * default when none was saved, and returns false when it is empty and true otherwise.
     */
    public boolean checkLogin() {
        SharedPreferences preferences = act.getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE);
        String userId = preferences.getString(SharedUser.sharedID, "");
        if (!(userId.equals("") || userId.equals(null))) ;
        else return false;

        return true;
    }

    /**
     * Makes the activity's cart indicator visible and raises the count in its text view by one:
     * empty text becomes "1", otherwise the text is parsed, so "4" becomes "5" and text that is
     * not a number makes parseInt throw. The new text is then saved to the cart preferences with
     * commit, which writes synchronously.
     */
    public void updateCartCount() {
        act.getLLHand().setVisibility(View.VISIBLE);

        act.getCountTextView().setText(act.getCountTextView().getText().toString().equals("") ? "1" : String.valueOf(Integer.parseInt(act.getCountTextView().getText().toString()) + 1));

        SharedPreferences preferences = act.getSharedPreferences(CartSharedPreference.shared_pref_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(CartSharedPreference.sharedCount, String.valueOf(act.getCountTextView().getText()));
        editor.commit();

    }


    /******************** View Holders ********************/

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Row views are looked up once per holder. If the footer layout lacks these ids, the
         * fields stay null, which does no harm because onBindViewHolder never touches footer
         * holders.
         */
        final CircleImageView iv_image;
        final CustomTextView tv_name;
        final CustomTextView tv_type;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_image = (CircleImageView) itemView.findViewById(R.id.iv_image);
            tv_name = (CustomTextView) itemView.findViewById(R.id.tv_name);
            tv_type = (CustomTextView) itemView.findViewById(R.id.tv_type);

        }
    }

    /**
     * Holder for the trailing footer row; its empty listener makes taps on the footer do nothing.
     */
    public class FooterViewHolder extends ViewHolder {

        public FooterViewHolder(View view) {
            super(view);

            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // click on footer
                }
            });
        }
    }

    /**
     * Holder for product rows. The whole-row listener does nothing; a product opens only through
     * the image listener set in onBindViewHolder.
     */
    public class NormalViewHolder extends ViewHolder {

        public NormalViewHolder(View view) {
            super(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // click on items
                }
            });
        }
    }

    /******************** Dialogs ********************/
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void showPdfDialogue(final Product product) {

        // PDF products are shown through the Google Docs viewer: the product URL is appended to
        // the gview embed URL and loaded in the dialog's WebView, with JavaScript and zoom
        // controls on and file-URL access off.
        final Dialog dialog = new Dialog(this.act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pdf_preview_dialoge);
        dialog.setTitle("");

        ImageView imgClose = (ImageView) dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ImageView imgIcon = (ImageView) dialog.findViewById(R.id.imgIcon);
        WebView webview = (WebView) dialog.findViewById(R.id.web);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setAllowFileAccessFromFileURLs(false);
        webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.setWebChromeClient(new WebChromeClient());

        String googleDoc = "https://docs.google.com/gview?embedded=true&url=";
        webview.loadUrl(googleDoc + product.getUrl());

        // The window is sized after show(), to the full display width from getSize, while its
        // height wraps the content.
        dialog.show();

        Display display = this.act.getWindowManager().getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;

        dialog.getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    public void showAudioDialogue(final Product product) {

        // AudioDialoge receives the activity twice, as its context and as a third argument; once
        // shown, its window is widened to the display width like the other dialogs.
        AudioDialoge audioDialoge = new AudioDialoge(act, product, act);
        audioDialoge.show();
        Display display = this.act.getWindowManager().getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);
        int screenWidth = size.x;

        int screenHeight = size.y;
        audioDialoge.getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    public void showTextDialogue(final Product product) {

        // Text products use the device_reg_dialoge layout: Picasso loads the product image into
        // imgIcon and the description goes into tvRegInfo.
        final Dialog dialog = new Dialog(this.act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.device_reg_dialoge);
        dialog.setTitle("");

        ImageView imgClose = (ImageView) dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ImageView imgIcon = (ImageView) dialog.findViewById(R.id.imgIcon);

        Picasso.with(this.act).load(product.getProductImgUrl()).into(imgIcon);


        CustomTextView html_text = (CustomTextView) dialog.findViewById(R.id.tvRegInfo);
        html_text.setText(product.getDescription());

        // Both the close icon and this button dismiss the dialog; the button uses the bold
        // typeface held by Ma3allemApp.
        Button btnClose = (Button) dialog.findViewById(R.id.btnClose);
        btnClose.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

        Display display = this.act.getWindowManager().getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);
        int screenWidth = size.x;

        int screenHeight = size.y;
        dialog.getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void showGameOnlineDialogue(final Product product) {

        // Game products reuse the PDF preview layout and also set its title view, but they load
        // the product URL directly rather than through the document viewer.
        final Dialog dialog = new Dialog(this.act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pdf_preview_dialoge);
        dialog.setTitle("");

        tv_title = (CustomTextView) dialog.findViewById(R.id.tv_title);
        tv_title.setText(product.getTitle());

        final WebView webview = (WebView) dialog.findViewById(R.id.web);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(true);
        webview.setWebChromeClient(new WebChromeClient());
        // Returning false from shouldOverrideUrlLoading keeps link navigation inside this WebView
        // instead of handing it to another app.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        webview.loadUrl(product.getUrl());

        ImageView imgClose = (ImageView) dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The game page is replaced with a blank one before dismissing, so its scripts and
                // sound end when the dialog closes.
                webview.loadUrl("about:blank");
                dialog.dismiss();
            }
        });

        dialog.show();

        Display display = this.act.getWindowManager().getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);
        int screenWidth = size.x;

        int screenHeight = size.y;
        dialog.getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Shows a login-required alert titled with the app name; its only button closes it.
     */
    public void showAlertLogin(String pack_name) {
        new AlertDialog.Builder(act)
                .setTitle(R.string.app_name)
                .setMessage("يجب تسجيل الدخول أولا")
                .setIcon(null)
                .setNegativeButton("إغلاق", null).show();
    }

    public void showVideoDialogue(final Product product) {

        // Follows the audio dialog pattern with CamDialoge, stretching the shown window to the
        // display width.
        CamDialoge camDialoge = new CamDialoge(act, product, act);
        camDialoge.show();
        Display display = this.act.getWindowManager().getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);
        int screenWidth = size.x;

        int screenHeight = size.y;
        camDialoge.getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Puts the error text into the fragment_error layout. Both the close icon and the retry button
     * only hide the dialog; neither repeats any request.
     */
    public void showErrorDialogue(String error) {

        final Dialog dialog = new Dialog(this.act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_error);
        dialog.setTitle("");

        CustomTextView errorMessageTextView = (CustomTextView) dialog.findViewById(R.id.errorMessageTextView);
        ImageView imgBtnClose = (ImageView) dialog.findViewById(R.id.imgBtnClose);
        errorMessageTextView.setText(error);

        imgBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.hide();

            }
        });

        Button btnRetry = (Button) dialog.findViewById(R.id.btnRetry);
        btnRetry.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.hide();
            }
        });

        dialog.show();

        Display display = this.act.getWindowManager().getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);
        int screenWidth = size.x;

        int screenHeight = size.y;
        // Unlike the other dialogs, the height is fixed at two thirds of the display. The division
        // runs first in integer math, so a height of 1920 gives 1920/3*2 = 1280, and 1000 gives
        // 333*2 = 666.
        dialog.getWindow().setLayout(screenWidth, screenHeight / 3 * 2);

    }

}
