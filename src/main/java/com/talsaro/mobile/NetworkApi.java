package com.talsaro.mobile;

/**
 * Holds the base url used to access the server.
 */
public class NetworkApi
{
	/**
	 * Base url.
	 */
	static String BaseURL = "https://api.fitness-service.example/rest/";

}
