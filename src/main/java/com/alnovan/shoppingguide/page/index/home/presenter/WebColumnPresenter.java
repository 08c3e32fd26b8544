/*
 * Contract for web-column pages: init wires the web view once, and loadData (re)loads its URL.
 */
package com.alnovan.shoppingguide.page.index.home.presenter;

/**
 * A web-column page of the home: its URL in the web view.
 */
public interface WebColumnPresenter {

    void init();

    void loadData();
}
