/*
 * Bridges Otto bus requests to the REST client: each subscriber method accepts one request event
 * type, calls getRests with that event's id, and posts a matching reply event carrying the Rests
 * result. All twelve handlers share the same client and bus, both set in the constructor. They
 * differ only in which event class they accept and which one they post back. The call is
 * asynchronous, so a handler returns at once and its reply is posted later from a callback. Otto
 * delivers events only to registered objects, so an instance must be registered on the bus before
 * its handlers can run.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.valviria.AtfalZaman1.GetXEvents.GetBirdsEvent;
import net.valviria.AtfalZaman1.GetXEvents.GetFarghalyEvent;
import net.valviria.AtfalZaman1.GetXEvents.GetFruitEvent;
import net.valviria.AtfalZaman1.GetXEvents.GetGomlaEvent;
import net.valviria.AtfalZaman1.GetXEvents.GetMeatEvent;
import net.valviria.AtfalZaman1.GetXEvents.GetNawashefEvent;
import net.valviria.AtfalZaman1.GetXEvents.GetPicklesEvent;
import net.valviria.AtfalZaman1.GetXEvents.GetRestEvent;
import net.valviria.AtfalZaman1.GetXEvents.GetRestOffersEvent;
import net.valviria.AtfalZaman1.GetXEvents.GetVegetablesEvent;
import net.valviria.AtfalZaman1.GetXEvents.GetVegetablesReadyEvent;
import net.valviria.AtfalZaman1.GetXEvents.GetYamishEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendBirdsEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendFarghalyEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendFruitsEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendGomlaEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendMeatEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendNawashefEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendOffersEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendPicklesEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendRestsEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendVegetablesEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendVegetablesReadyEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendYamishEvent;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.model.Rest;
import net.valviria.AtfalZaman1.model.Rests;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RestsManager {
    private Context mContext;
    /**
     * Shared REST client used by every handler below; each request goes through its getRests
     * method.
     */
    private RestsFromServer mRestClient;


    /**
     * Bus the reply events are posted on, taken from the constructor, so replies reach whatever
     * subscribers are registered there.
     */
    Bus mbus ;

    public RestsManager(Context context, Bus bus) {
        mContext = context;
        mbus = bus;
        // The client is fetched once here and reused for every request this manager handles.
        mRestClient = RestsFromServer.getInstance();
    }

    /**
     * The reply to a failed call: subscribers read the list, so it is empty rather than null; the
     * failure's own message is shown after it.
     */
    private static Rests noRests() {
        Rests rests = new Rests();
        rests.setResult(new ArrayList<Rest>());
        return rests;
    }

    /**
     * A bird request is answered with a SendBirdsEvent. A failed call is answered with an empty
     * list, so subscribers still close their spinner.
     */
    @Subscribe
    public void onGetRestEvent(GetBirdsEvent event) {
        // Asynchronous: this method returns before the server answers, and the reply is posted
        // later from either success or failure.
        mRestClient.getRests(event.id, new Callback<Rests>() {
            @Override
            public void success(Rests produce, Response response) {
                // On success, the parsed body is passed straight into the reply event.
                mbus.post(new SendBirdsEvent(produce));
            }

            @Override
            public void failure(RetrofitError error) {
                // The empty reply is posted before the error is shown, so listeners still get
                // their answer in the same order as on success.
                mbus.post(new SendBirdsEvent(noRests()));
                Ma3allemApp.getInstance().showError(error);
            }
        });
    }

    /**
     * Otto picks a subscriber by its parameter type, so these same-named overloads are separate
     * handlers. A GetFarghalyEvent reaches only this one and is answered with a SendFarghalyEvent.
     */
    @Subscribe
    public void onGetRestEvent(GetFarghalyEvent event) {
        mRestClient.getRests(event.id, new Callback<Rests>() {
            @Override
            public void success(Rests produce, Response response) {
                mbus.post(new SendFarghalyEvent(produce));
            }

            @Override
            public void failure(RetrofitError error) {
                mbus.post(new SendFarghalyEvent(noRests()));
                Ma3allemApp.getInstance().showError(error);
            }
        });
    }

    /**
     * A GetFruitEvent is answered with SendFruitsEvent; the two class names differ in number, so
     * search for both when tracing this flow.
     */
    @Subscribe
    public void onGetRestEvent(GetFruitEvent event) {
        mRestClient.getRests(event.id, new Callback<Rests>() {
            @Override
            public void success(Rests produce, Response response) {
                mbus.post(new SendFruitsEvent(produce));
            }

            @Override
            public void failure(RetrofitError error) {
                mbus.post(new SendFruitsEvent(noRests()));
                Ma3allemApp.getInstance().showError(error);
            }
        });
    }

    /**
     * Same flow for GetGomlaEvent: its id goes to getRests, and the result, or an empty list on
     * failure, comes back as a SendGomlaEvent.
     */
    @Subscribe
    public void onGetRestEvent(GetGomlaEvent event) {
        mRestClient.getRests(event.id, new Callback<Rests>() {
            @Override
            public void success(Rests produce, Response response) {
                mbus.post(new SendGomlaEvent(produce));
            }

            @Override
            public void failure(RetrofitError error) {
                mbus.post(new SendGomlaEvent(noRests()));
                Ma3allemApp.getInstance().showError(error);
            }
        });
    }

    /**
     * Meat requests follow the identical path, replying with a SendMeatEvent.
     */
    @Subscribe
    public void onGetRestEvent(GetMeatEvent event) {
        mRestClient.getRests(event.id, new Callback<Rests>() {
            @Override
            public void success(Rests produce, Response response) {
                mbus.post(new SendMeatEvent(produce));
            }

            @Override
            public void failure(RetrofitError error) {
                mbus.post(new SendMeatEvent(noRests()));
                Ma3allemApp.getInstance().showError(error);
            }
        });
    }

    /**
     * Nawashef requests follow the identical path, replying with a SendNawashefEvent.
     */
    @Subscribe
    public void onGetRestEvent(GetNawashefEvent event) {
        mRestClient.getRests(event.id, new Callback<Rests>() {
            @Override
            public void success(Rests produce, Response response) {
                mbus.post(new SendNawashefEvent(produce));
            }

            @Override
            public void failure(RetrofitError error) {
                mbus.post(new SendNawashefEvent(noRests()));
                Ma3allemApp.getInstance().showError(error);
            }
        });
    }

    /**
     * Pickles requests follow the identical path, replying with a SendPicklesEvent.
     */
    @Subscribe
    public void onGetRestEvent(GetPicklesEvent event) {
        mRestClient.getRests(event.id, new Callback<Rests>() {
            @Override
            public void success(Rests produce, Response response) {
                mbus.post(new SendPicklesEvent(produce));
            }

            @Override
            public void failure(RetrofitError error) {
                mbus.post(new SendPicklesEvent(noRests()));
                Ma3allemApp.getInstance().showError(error);
            }
        });
    }

    /**
     * The plain GetRestEvent is answered with SendRestsEvent rather than a category-named reply.
     */
    @Subscribe
    public void onGetRestEvent(GetRestEvent event) {
        mRestClient.getRests(event.id, new Callback<Rests>() {
            @Override
            public void success(Rests produce, Response response) {
                mbus.post(new SendRestsEvent(produce));
            }

            @Override
            public void failure(RetrofitError error) {
                mbus.post(new SendRestsEvent(noRests()));
                Ma3allemApp.getInstance().showError(error);
            }
        });
    }

    /**
     * Offers use the same getRests call as the categories; only the reply type, SendOffersEvent,
     * sets them apart.
     */
    @Subscribe
    public void onGetRestEvent(GetRestOffersEvent event) {
        mRestClient.getRests(event.id, new Callback<Rests>() {
            @Override
            public void success(Rests produce, Response response) {
                mbus.post(new SendOffersEvent(produce));
            }

            @Override
            public void failure(RetrofitError error) {
                mbus.post(new SendOffersEvent(noRests()));
                Ma3allemApp.getInstance().showError(error);
            }
        });
    }

    /**
     * GetVegetablesEvent and GetVegetablesReadyEvent are distinct types, so each has its own
     * handler and reply, and a subscriber to one never sees the other.
     */
    @Subscribe
    public void onGetRestEvent(GetVegetablesEvent event) {
        mRestClient.getRests(event.id, new Callback<Rests>() {
            @Override
            public void success(Rests produce, Response response) {
                mbus.post(new SendVegetablesEvent(produce));
            }

            @Override
            public void failure(RetrofitError error) {
                mbus.post(new SendVegetablesEvent(noRests()));
                Ma3allemApp.getInstance().showError(error);
            }
        });
    }

    @Subscribe
    public void onGetRestEvent(GetVegetablesReadyEvent event) {
        mRestClient.getRests(event.id, new Callback<Rests>() {
            @Override
            public void success(Rests produce, Response response) {
                mbus.post(new SendVegetablesReadyEvent(produce));
            }

            @Override
            public void failure(RetrofitError error) {
                mbus.post(new SendVegetablesReadyEvent(noRests()));
                Ma3allemApp.getInstance().showError(error);
            }
        });
    }

    /**
     * Yamish requests follow the identical path, replying with a SendYamishEvent.
     */
    @Subscribe
    public void onGetRestEvent(GetYamishEvent event) {
        mRestClient.getRests(event.id, new Callback<Rests>() {
            @Override
            public void success(Rests produce, Response response) {
                mbus.post(new SendYamishEvent(produce));
            }

            @Override
            public void failure(RetrofitError error) {
                mbus.post(new SendYamishEvent(noRests()));
                Ma3allemApp.getInstance().showError(error);
            }
        });
    }

}
