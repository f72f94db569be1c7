/*
 * Shows the pickles list page, with fragment_pickles inflated on the first onCreateView and reused
 * on later ones. Each visible hint, once the view exists, checks whether Ma3allemApp is online. If
 * so, it hides tv_msg, shows pickles_recycler, calls makeGetPickles on HomeActivity and sets
 * Ma3allemApp.near_visible to 0. If not, it hides the recycler and shows tv_msg. The host activity
 * must be a HomeActivity for the cast.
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

public class PicklesFragment extends Fragment {
    private Bus mBus = OttoBusProvider.getInstance();
    private View rootView;
    private Fragment fra;
    @Override
    public View onCreateView ( LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState ) {
        if ( rootView == null ) {
            // Inflating with attachToRoot false leaves adding the view to its container to the
            // fragment manager.
            rootView = inflater.inflate ( R.layout.fragment_pickles , container , false );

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
                // The check repeats on every visible hint, so each visit while online asks for the
                // pickles again.
                if ( Ma3allemApp.getInstance ().isOnline () ) {
                    System.out.println("Pickles Fragment");

                    TextView tv_no = ( TextView ) rootView.findViewById ( R.id.tv_msg );
                    tv_no.setVisibility ( View.INVISIBLE );
                    rootView.findViewById ( R.id.pickles_recycler ).setVisibility ( View.VISIBLE );

                    ( ( HomeActivity ) getActivity () ).makeGetPickles ();

                    Ma3allemApp.near_visible = 0;


                } else {
                    RecyclerView picklesRecycler = ( RecyclerView ) rootView.findViewById ( R.id.pickles_recycler );
                    picklesRecycler.setVisibility ( View.INVISIBLE );
                    TextView tv_no = ( TextView ) rootView.findViewById ( R.id.tv_msg );
                    tv_no.setVisibility ( View.VISIBLE );

                }
            }

        }
    }
}
