package com.garreza.peach.presenter;

import com.garreza.peach.entity.Kv;

import java.util.List;

/**
 * A presenter that loads a screen's data and turns it into sections.
 */
public abstract class DataPresenter<T> {
    private List<T> sections;

    public abstract void loadData(Kv params, IPresenterCallback<T> callback);

    public abstract List<T> buildSections();

    /**
     * The sections, built from the loaded data on the first call.
     */
    public List<T> getSections() {
        if (sections == null) {
            sections = buildSections();
        }
        return sections;
    }
}
