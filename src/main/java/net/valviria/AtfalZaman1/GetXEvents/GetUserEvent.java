/*
 * Holds eight public strings set by one constructor whose parameters run name, mail, password,
 * mobile, type, dev_type, dev_name, token, so the fifth argument becomes type.
 */
package net.valviria.AtfalZaman1.GetXEvents;

public class GetUserEvent {
    public String type;
    public String name;
    public String mail;
    public String password;
    public String mobile;
    public String dev_type;
    public String dev_name;
    public String token;

    public GetUserEvent(String name, String mail, String password, String mobile, String type, String dev_type,
                        String dev_name, String token) {
        this.name = name;
        this.mail = mail;
        this.password = password;
        this.mobile = mobile;
        this.type = type;
        this.dev_type = dev_type;
        this.dev_name = dev_name;
        this.token = token;
    }
}
