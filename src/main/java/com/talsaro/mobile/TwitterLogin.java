/*
 * Declares a public class whose body declares no members.
 */
package com.talsaro.mobile;

public class TwitterLogin {

}
