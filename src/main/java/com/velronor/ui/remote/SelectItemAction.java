package com.velronor.ui.remote;

import androidx.compose.runtime.k1;

import com.velronor.remote.RemoteViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click action for one list entry, bound to its position in items.
 */
public final class SelectItemAction implements Function0 {
    public final int index;
    public final RemoteViewModel controller;
    public final List items;
    public final k1 visibleState;

    public SelectItemAction(int index, RemoteViewModel controller, List items, k1 visibleState) {
        this.index = index;
        this.controller = controller;
        this.items = items;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        this.visibleState.setValue(false);
        // items.get(index) must be a Number; an index outside the list throws before applyMode
        // runs, but after the list is already hidden.
        this.controller.applyMode(((Number)this.items.get(this.index)).intValue());
        return Unit.INSTANCE;
    }
}
