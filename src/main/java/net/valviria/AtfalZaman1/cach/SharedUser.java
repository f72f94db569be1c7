package net.valviria.AtfalZaman1.cach;

public class SharedUser {



	// here i set my front name to container of all our model of user becouse if i need access any information you can
	public static String shared_pref_NAME = "user";
	// this variables to put all information of Normal User login and register
	public static String sharedDNAME = "name";
	public static String sharedADDRESS = "address";
	public static String sharedPHONE = "phone";
	public static String sharedEMAIL = "email";
	public static String sharedID = "id";
	public static String sharedGENDER = "gender";
	public static String sharedDeviceOs = "os";
	public static String sharedFireBase = "firbase";
	public static String sharedUserToken="token";
	public static String sharedScore="score";
	public static String sharedLevel="level";
	public static String sharedPlayCount="count";
	public static String sharedDiscount="discount";


}
