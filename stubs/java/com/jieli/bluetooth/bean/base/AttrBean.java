// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.base.AttrBean: only the members the app calls.
package com.jieli.bluetooth.bean.base;

public class AttrBean {
}
