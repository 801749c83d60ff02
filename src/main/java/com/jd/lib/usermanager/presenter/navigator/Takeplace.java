/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.jd.lib.usermanager.presenter.navigator;

public class Takeplace {
}
