/*
 * Declares the compliance view's actions: dismissing itself and opening a titled, branded web
 * page.
 */
package com.global.myradio.views;

import com.global.guacamole.brand.Brand;
import com.global.guacamole.mvp.IListenableView;

public interface IMyRadioComplianceView extends IListenableView<MyRadioComplianceViewListener> {

    void dismiss();

    void startWebPage(String url, String title, Brand brand);

}
