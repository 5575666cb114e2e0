package com.belvidex.FitnessUP.library;

public class Constants {
	//The club's API; here the stand-in server of stubs/api_server.py on this machine
	public static String BASE_URL = "http://127.0.0.1:8080/";
}
