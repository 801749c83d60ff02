/*
 * Stand-in for the host MVP framework's presenter base (com.jingdong.cleanmvp.presenter.BasePresenter).
 * attachUI binds the view, detachUI unbinds it; while no view is attached, getUI() gives the
 * presenter's null object.
 */
package com.jingdong.cleanmvp.presenter;

public abstract class BasePresenter<V extends IBaseUI> {
    private V ui;
    private V nullObject;

    @SuppressWarnings("unchecked")
    public void attachUI(IBaseUI ui) {
        this.ui = (V) ui;
        onAttach(ui);
    }

    public void detachUI(IBaseUI ui) {
        if (ui == null || ui != this.ui) {
            return;
        }
        this.ui = null;
        if (ui.isRetain()) {
            onSuspend();
        } else {
            onDetach(ui);
        }
    }

    /**
     * The attached view, or the null object while none is attached.
     */
    @SuppressWarnings("unchecked")
    public V getUI() {
        if (ui != null) {
            return ui;
        }
        if (nullObject == null) {
            nullObject = (V) createNullObject();
        }
        return nullObject;
    }

    protected void onAttach(IBaseUI ui) {
    }

    protected void onDetach(IBaseUI ui) {
    }

    /**
     * Called instead of onDetach when the detached view is retained.
     */
    protected void onSuspend() {
    }

    /**
     * The view getUI() gives while no view is attached.
     */
    protected IBaseUI createNullObject() {
        return null;
    }
}
