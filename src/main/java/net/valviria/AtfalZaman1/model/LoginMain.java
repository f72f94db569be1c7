/*
 * Wraps the single nested output object of a login response; the getter returns null when the
 * output key is absent.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginMain {

    @SerializedName("output")
    @Expose
    private LogIn output;

    public LogIn getOutput() {
        return output;
    }

    public void setOutput(LogIn output) {
        this.output = output;
    }

}
