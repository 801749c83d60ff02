/*
 * Declares an empty state type that only inherits from UserManagerBaseState.
 */
package com.jd.lib.usermanager.model.state;

import com.jd.lib.usermanager.core.model.state.UserManagerBaseState;

public class TakePlace extends UserManagerBaseState {
}
