/*
 * Presenter for a car-mode view. Attaching stores the view and registers one listener. Detaching
 * removes that same listener and puts back the no-op EMPTY view, so later view calls have nowhere
 * to go.
 */
package com.sylerio.guacamole.carmode.main.presenters;

import com.global.guacamole.mvp.IPresenter;
import com.sylerio.guacamole.carmode.main.views.CarModeViewListener;
import com.sylerio.guacamole.carmode.main.views.ICarModeView;

import javax.inject.Inject;

public class CarModePresenter implements IPresenter<ICarModeView> {

    private final CarModeViewListener mViewListener = new CarModeViewListener() {};

    private ICarModeView mView = ICarModeView.EMPTY;

    @Inject
    CarModePresenter() {
    }

    @Override
    public void onAttach(ICarModeView view) {
        mView = view;
        mView.addListener(mViewListener);
    }

    @Override
    public void onDetach(ICarModeView view) {
        // Acts on the stored view and ignores the argument.
        mView.removeListener(mViewListener);
        mView = ICarModeView.EMPTY;
    }
}
