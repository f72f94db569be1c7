/*
 * Retrofit declaration of the parameterless GET /tasks, parsed into Tasks.
 */
package net.valviria.AtfalZaman1.interfaces;

import net.valviria.AtfalZaman1.model.Tasks;

import retrofit.Callback;
import retrofit.http.GET;

public interface ITasks {

    @GET("/tasks")
    void getTasks(Callback<Tasks> callback);
}
