/*
 * Subclasses the JSON library's TypeToken with HomeConfigResponse as its type argument, so getType
 * yields that type for parsing; it also keeps a presenter, null from the no-argument constructor.
 */
package com.jd.lib.usermanager.home.presenter;

import com.jd.framework.json.TypeToken;
import com.jingdong.common.entity.personal.HomeConfigResponse;

public final class HomeConfigTypeToken extends TypeToken<HomeConfigResponse> {

    final UserManagerPresenter presenter;

    HomeConfigTypeToken(UserManagerPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    public HomeConfigTypeToken() {
        this(null);
    }

}
