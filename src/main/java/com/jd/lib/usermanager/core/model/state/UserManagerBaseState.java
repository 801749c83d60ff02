package com.jd.lib.usermanager.core.model.state;

/**
 * Base of the account page states.
 */
public class UserManagerBaseState {
}
