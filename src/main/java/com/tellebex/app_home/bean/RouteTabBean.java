/*
 * Holds one bottom-bar tab: its view id, fragment route, login requirement and a short alias
 * callers may use instead of the route.
 */
package com.tellebex.app_home.bean;

public class RouteTabBean {
    public int id;
    public String routeName;
    public boolean needLogin;
    public String alias;

    public RouteTabBean(int id, String routeName, boolean needLogin, String alias) {
        this.id = id;
        this.routeName = routeName;
        this.needLogin = needLogin;
        this.alias = alias;
    }
}
