/*
 * Declares an empty class with no fields or methods.
 */
package com.talsaro.mobile;

public class MyDatabase
{
}
