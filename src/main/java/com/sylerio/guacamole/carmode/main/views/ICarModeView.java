/*
 * Contract for the car-mode view, with listener registration inherited from IListenableView. EMPTY
 * does nothing on add or remove and fills the presenter's view slot while no real view is
 * attached.
 */
package com.sylerio.guacamole.carmode.main.views;

import com.global.guacamole.mvp.IListenableView;

/**
 * @see CarModeFragment
 * @see com.sylerio.guacamole.carmode.main.presenters.CarModePresenter
 */
public interface ICarModeView extends IListenableView<CarModeViewListener> {

    ICarModeView EMPTY = new ICarModeView() {
        @Override
        public void addListener(CarModeViewListener listener) {

        }

        @Override
        public void removeListener(CarModeViewListener listener) {

        }
    };
}
