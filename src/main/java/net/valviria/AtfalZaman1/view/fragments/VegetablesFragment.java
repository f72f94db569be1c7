/*
 * Shows the vegetables list page from a view inflated once and kept in rootView. On the first
 * inflate it also keeps the tv_msg view in the tv_no field for setVisible. Each visible hint, when
 * the view exists, checks Ma3allemApp's online state. Online shows vegetables_recycler, hides
 * tv_msg, calls makeGetVegetables on the hosting HomeActivity and resets Ma3allemApp.near_visible
 * to 0. Offline hides the recycler and shows tv_msg.
 */
package net.valviria.AtfalZaman1.view.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Bus;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.OttoBusProvider;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.view.activities.HomeActivity;

public class VegetablesFragment extends Fragment {
    private Bus mBus = OttoBusProvider.getInstance();
    private View rootView;
    private boolean first_time_near;
    private TextView tv_no;
    private RecyclerView rv_nearest;

    @Override
    public View onCreateView ( LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState ) {
        if ( rootView == null ) {
            rootView = inflater.inflate ( R.layout.fragment_vegetables , container , false );
            // The tv_no field is assigned only here, on the first inflate, and setVisible depends
            // on it.
            tv_no = ( TextView ) rootView.findViewById ( R.id.tv_msg );
            rootView.findViewById ( R.id.vegetables_recycler );


        }
        return rootView;
    }

    @Override
    public void onResume () {
        super.onResume ();
    }

    @Override
    public void setUserVisibleHint ( boolean isVisibleToUser ) {
        super.setUserVisibleHint ( isVisibleToUser );
        if ( isVisibleToUser == true ) {
            if ( rootView != null ) {

                if ( Ma3allemApp.getInstance ().isOnline () ) {
                    // This local tv_no shadows the field, but both refer to the same tv_msg view
                    // from the same rootView.
                    TextView tv_no = ( TextView ) rootView.findViewById ( R.id.tv_msg );
                    tv_no.setVisibility ( View.INVISIBLE );
                    rootView.findViewById ( R.id.vegetables_recycler ).setVisibility ( View.VISIBLE );

                    ( ( HomeActivity ) getActivity () ).makeGetVegetables ();

                    Ma3allemApp.near_visible = 0;


                } else {
                    RecyclerView vegetablesRecycler = ( RecyclerView ) rootView.findViewById ( R.id.vegetables_recycler );
                    vegetablesRecycler.setVisibility ( View.INVISIBLE );
                    TextView tv_no = ( TextView ) rootView.findViewById ( R.id.tv_msg );
                    tv_no.setVisibility ( View.VISIBLE );

                }


            }

        }
    }

    /**
     * Shows the tv_msg message; tv_no is assigned in onCreateView, so a call before the view is
     * created throws NullPointerException.
     */
    public void setVisible () {
        tv_no.setVisibility ( View.VISIBLE );
    }
}
