/*
 * Declares the Shuoming class, which has no fields or methods.
 */
package com.branedor.onecourse.activity;

public class Shuoming {
}
