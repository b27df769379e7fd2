package com.velronor.ui.remote;

import com.velronor.remote.RemoteViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

/**
 * Click action for one list entry, bound to its position in items.
 */
public final class SelectItemAction implements Function0<Unit> {
    public final int index;
    public final RemoteViewModel controller;
    public final List items;
    public final MutableState visibleState;

    public SelectItemAction(int index, RemoteViewModel controller, List items, MutableState visibleState) {
        this.index = index;
        this.controller = controller;
        this.items = items;
        this.visibleState = visibleState;
    }

    @Override
    public final Unit invoke() {
        this.visibleState.setValue(false);
        // items.get(index) must be a Number; an index outside the list throws before applyMode
        // runs, but after the list is already hidden.
        this.controller.applyMode(((Number)this.items.get(this.index)).intValue());
        return Unit.INSTANCE;
    }
}
