package androidx.appcompat.widget;

/** A widget-side callback type the merged app adapter (app.media4.Adapter) is declared as; nothing calls it through this type. */
public interface q_2 {
}
