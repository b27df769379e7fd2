/*
 * Abstract fragment base whose constructor fails if this class has no canonical name.
 */
package app.bf;

import app.core.BaseLibFragment;

import java.util.Objects;

public abstract class LoggingBase extends BaseLibFragment {

    public LoggingBase(){
        Class<LoggingBase> baseClass =  LoggingBase.class;
        Objects.requireNonNull(baseClass.getCanonicalName());
    }

}
