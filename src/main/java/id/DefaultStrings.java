/*
 * Holds the primary and secondary string defaults, in that order.
 */
package id;

import vc.StringDefaults;

public abstract class DefaultStrings {

    public static String[] values = {StringDefaults.PRIMARY, StringDefaults.SECONDARY};
}
