/*
 * Holds a public mail and password pair, both set by the constructor.
 */
package net.valviria.AtfalZaman1.GetXEvents;

public class GetLogInEvent {

    public String mail;
    public String password;

    public GetLogInEvent(String mail, String password) {
        this.mail = mail;
        this.password = password;
    }
}
