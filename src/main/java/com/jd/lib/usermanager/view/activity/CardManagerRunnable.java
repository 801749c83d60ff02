/*
 * Starts the card manager screen once the user is logged in, and records the click.
 * ChildClickListener builds this runnable and hands it to the login helper, which runs it.
 */
package com.jd.lib.usermanager.view.activity;

import android.content.Intent;

import com.jd.lib.usermanager.cardmanager.CardManagerActivity;
import com.jd.lib.usermanager.core.a.ClickTracker;

final class CardManagerRunnable implements Runnable {
    final ChildClickListener parent;
    final String eventId;
    final String pageId;

    CardManagerRunnable(ChildClickListener parent, String eventId, String pageId) {
        this.parent = parent;
        this.eventId = eventId;
        this.pageId = pageId;
    }

    @Override
    public final void run() {
        // Nothing happens if the owning activity is null, so neither the screen start nor the
        // click record runs.
        if (parent.activity != null) {
            Intent intent = new Intent(parent.activity, CardManagerActivity.class);
            parent.activity.startActivity(intent);
            // The empty string fills the tracker's parameter slot, and the event and page ids come
            // from the clicked HomeConfig.
            ClickTracker.trackClick(parent.activity, eventId, "", pageId);
        }
    }
}
