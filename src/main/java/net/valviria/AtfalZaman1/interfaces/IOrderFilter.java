/*
 * Retrofit declaration of the parameterless GET /order_filters, parsed into OrderFiltersMain.
 */
package net.valviria.AtfalZaman1.interfaces;

import net.valviria.AtfalZaman1.model.OrderFiltersMain;

import retrofit.Callback;
import retrofit.http.GET;

public interface IOrderFilter {

    @GET("/order_filters")
    void getOrderFilters(Callback<OrderFiltersMain> callback);
}
