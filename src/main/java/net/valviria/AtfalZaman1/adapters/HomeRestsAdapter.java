/*
 * Binds a list of Rest items into a RecyclerView with one trailing footer row, and turns a tap on
 * an item's image, name, price or description into an add-to-cart flow. addToCart checks
 * availability and opens a dialog where the user picks a quantity from a fixed list. Its add
 * button checks for a stored user id, then posts the item through the IAddToCart Retrofit service.
 * A reply with "result" bumps the cart badge on HomeActivity and saves the count in shared
 * preferences, while failures are parsed into an error dialog. The picked quantity lives in the
 * adapter-wide quantity field, shared by every dialog the adapter opens.
 */
package net.valviria.AtfalZaman1.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.cach.CartSharedPreference;
import net.valviria.AtfalZaman1.cach.SharedUser;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.interfaces.IAddToCart;
import net.valviria.AtfalZaman1.model.Rest;
import net.valviria.AtfalZaman1.view.activities.CustomTextView;
import net.valviria.AtfalZaman1.view.activities.HomeActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class HomeRestsAdapter extends RecyclerView.Adapter<HomeRestsAdapter.ViewHolder>{

	private Context context;
	List<Rest> rests;
	HomeActivity activity;
	/**
	 * View type of the footer row; item rows keep the base adapter's default type, which is 0.
	 */
	private static final int FOOTER_VIEW = 1;
	/**
	 * Last spinner selection, written by the quantity listener and read when the add button is
	 * pressed. It stays null until a spinner reports a selection.
	 */
	String quantity;
	
	public HomeRestsAdapter(Context context, List<Rest> rests, HomeActivity activity){
		this.context = context;
		this.rests = rests;
		this.activity = activity;
	}
	
	// Define a view holder for Footer view
    public static class FooterViewHolder extends ViewHolder {
        public FooterViewHolder(final HomeRestsAdapter adapter, View itemView) {
            super(adapter, itemView);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
        }
    }

    // Define a view holder for normal list item
    public static class NormalViewHolder extends ViewHolder {
        public NormalViewHolder(final HomeRestsAdapter adapter, View itemView) {
            super(adapter, itemView);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
        }
    }
    
    static class ViewHolder extends RecyclerView.ViewHolder {
		final CircleImageView iv_rest_image;
		final TextView tv_price;
		final TextView tv_name;
		final TextView tv_info;

		public ViewHolder(final HomeRestsAdapter adapter, View itemView) {
            super(itemView);
			iv_rest_image = (CircleImageView) itemView.findViewById(R.id.iv_rest_image);
			tv_price = (TextView) itemView.findViewById(R.id.tv_price);
			tv_name = (TextView) itemView.findViewById(R.id.tv_name);
			tv_info = (TextView) itemView.findViewById(R.id.tv_info);
        }
    }
	@Override
	public int getItemCount() {
		// A null list gives no rows; otherwise the list size plus one footer, so 3 rests give 4
		// rows and an empty list gives 1, the footer alone.
		return rests == null ? 0 : rests.size() == 0 ? 1 : rests.size()+1;
	}

	public void addToCart(Rest rest){
		// Only a subAvailable of exactly "1" opens the quantity dialog; any other value shows a
		// not-available toast instead.
		if (rest.getSubAvailable().equals("1")){
			showBookingDialogue(rest);
		}else{
			Ma3allemApp.getInstance().makeToast("المنتج غير متوفر!", activity);
		}
	}

	public boolean checkLogin(){
		// Logged in means the user preferences hold a non-empty id. A missing key falls back to
		// "", so it counts as logged out.
		SharedPreferences pref = activity.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE);
		String strID = pref.getString(SharedUser.sharedID, "");
		if (strID.equals("") || strID.equals(null)){
			return false;
		}
		return true;
	}
	
	@Override
	public int getItemViewType(int position) {
        // The footer is the row just past the last item; with 3 rests, that is position 3.
        return (position == rests.size()) ? FOOTER_VIEW : super.getItemViewType(position);
    }

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		try{
            // Footer holders fail this check and get no binding.
            if(holder instanceof NormalViewHolder) {
				Picasso.with(context).load(rests.get(position).getSubCatImgUrl()).into(holder.iv_rest_image);
				holder.tv_name.setText(String.valueOf(rests.get(position).getSubCatTitle()));
				holder.tv_price.setText(String.valueOf(rests.get(position).getSubPrice()) + " جنيه");
				// All four views call addToCart for the same position, captured as a final value
				// when the row was bound.
				holder.tv_price.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						addToCart(rests.get(position));
					}
				});
				holder.tv_info.setText(String.valueOf(rests.get(position).getSubCatDescription()));
				holder.tv_info.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						addToCart(rests.get(position));
					}
				});
				holder.tv_name.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						addToCart(rests.get(position));
					}
				});
				holder.iv_rest_image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						addToCart(rests.get(position));
					}
				});
            }
       } catch(Exception e){
			// Any exception while binding is printed, and the row keeps whatever was set before
			// it.
			e.printStackTrace();
       }
	}

	@Override
	public HomeRestsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder vh;
        if(viewType == FOOTER_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_home_rest_item, parent, false);
            vh = new FooterViewHolder(this, v);
        } else{

			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_rest_item, parent, false);
            vh = new NormalViewHolder(this, v);

        }
        // The cast holds because both holder subclasses extend ViewHolder.
        return (ViewHolder) vh;
		
	}

	public void showAlertLogin(String type){
		(new AlertDialog.Builder(activity))
			.setTitle(R.string.app_name)
			.setMessage("يجب تسجيل الدخول أولا")
			.setIcon(null)
			.setNegativeButton("إغلاق", null)
			.show();
	}

	public void showBookingDialogue(final Rest rest){
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert_sub_cat_dialogue);
		dialog.setTitle("");

		ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Fixed quantity choices kept as strings; the chosen one is sent as-is and also parsed to
		// work out the total.
		final List<String> list = new ArrayList<>();
		list.add("0.25");
		list.add("0.5");
		list.add("1");
		list.add("2");
		list.add("3");
		list.add("4");
		list.add("5");
		list.add("6");
		list.add("7");
		list.add("8");
		list.add("9");
		list.add("10");

		Spinner quantSpinner = (Spinner) dialog.findViewById(R.id.quantSpinner);
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, list);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		quantSpinner.setAdapter(dataAdapter);
		quantSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				quantity = list.get(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		Button b_add = (Button) dialog.findViewById(R.id.b_add);
		b_add.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
		b_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkLogin()){
					Ma3allemApp.getInstance().showDialogue(activity);
					// The total sent is unit price times quantity, both parsed as doubles: a price
					// of "40" with quantity "0.25" sends 10.0. A non-numeric price or quantity
					// throws NumberFormatException here.
					Ma3allemApp.getRestAdapter().create(IAddToCart.class).addToCart(Ma3allemApp.getInstance().getUser_2().getId(), Ma3allemApp.getInstance().getUser_2().getToken(), Ma3allemApp.getInstance().getUser_2().getPhone(), Ma3allemApp.getInstance().getUser_2().getName(), rest.getSubCatTitle(), rest.getSubCatId(), quantity, Double.parseDouble(rest.getSubPrice())*Double.parseDouble(quantity), rest.getSubCatImgUrl(), new Callback<JSONObject>() {
						@Override
						public void success(JSONObject jsonObject, Response response) {
							Ma3allemApp.getInstance().hideDialogue();
							try {
								dialog.dismiss();
								// The JSON is rebuilt from the raw response bytes rather than
								// taken from the converted jsonObject argument, and the cast
								// expects a TypedByteArray body.
								JSONObject jObj = new JSONObject(new String(((TypedByteArray)response.getBody()).getBytes()));
								// A "result" key means the item was added, and only then does the
								// badge count go up. Otherwise the "error" text is shown, which
								// optString turns into "" when the key is absent.
								if(jObj.has("result")){
									updateCartCount();
									Ma3allemApp.getInstance().makeToast("تمت الإضافة للسلة", activity);
								} else{
									Ma3allemApp.getInstance().makeToast(jObj.optString("error").toString(), activity);
								}
							}catch (JSONException e){
								e.printStackTrace();
							}
						}

						@Override
						public void failure(RetrofitError error) {
							Ma3allemApp.getInstance().hideDialogue();
							// No response (no network, a timeout) leaves no body to read.
							if (error.getResponse() == null) {
								showErrorDialogue(activity.getString(R.string.no_internet));
								return;
							}
							String error_result = new String(((TypedByteArray)error.getResponse().getBody()).getBytes());
							JSONObject jBody = null;
							try{
								jBody = new JSONObject(error_result);
							}catch(JSONException ex){
								ex.printStackTrace();
							}
							JSONArray jErrors = null;
							try{
								if (jBody != null) jErrors = jBody.getJSONArray("error");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// A body that is not JSON or has no "error" array shows Retrofit's
							// status line instead, e.g. "500 Internal Server Error".
							if (jErrors == null) {
								showErrorDialogue(error.getMessage());
								return;
							}
							// Each server message is appended with a trailing newline, so
							// ["a","b"] becomes "a\nb\n". An entry that getString cannot read is
							// skipped.
							String Errors = "";
							for(int i = 0 ; i < jErrors.length(); i++){
								try {
									Errors += jErrors.getString(i).toString();
									Errors +="\n";
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							showErrorDialogue(Errors);
						}
					});
				}else{
					showAlertLogin("اضافة للسة");
				}
			}
		});
		// The window is sized after show, to full screen width and two-thirds of the height.
		// height/3 is integer division first, so a height of 1000 gives 333*2 = 666.
		dialog.show();
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;

		dialog.getWindow().setLayout(width, (height/3)*2);
	}

	/**
	 * Shows a message in a dialog whose close icon and button both just hide it. It uses the same
	 * full-width, two-thirds-height sizing as the booking dialog.
	 */
	public void showErrorDialogue(String error){
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert_error_dialogue);
		dialog.setTitle("");

		CustomTextView tv_error = (CustomTextView) dialog.findViewById(R.id.tv_error);
		ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
		tv_error.setText(error);
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.hide();
			}
		});

		Button b_add = (Button) dialog.findViewById(R.id.b_add);
		b_add.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
		b_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.hide();
			}
		});
		dialog.show();
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;

		dialog.getWindow().setLayout(width, (height/3)*2);
	}

	public void updateCartCount(){
		activity.getLLHand().setVisibility(View.VISIBLE);
		// An empty badge becomes "1"; otherwise its text is parsed and incremented, e.g. "4"
		// becomes "5". Text that is not an integer would throw NumberFormatException.
		activity.getCountTextView().setText(activity.getCountTextView().getText().toString().equals("") ? "1" : String.valueOf(Integer.parseInt(activity.getCountTextView().getText().toString()) + 1));
		SharedPreferences pref = activity.getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE);
		// commit writes synchronously, and the stored string mirrors the badge text just set.
		pref.edit().putString(CartSharedPreference.sharedCount, String.valueOf(activity.getCountTextView().getText())).commit();
	}
}
