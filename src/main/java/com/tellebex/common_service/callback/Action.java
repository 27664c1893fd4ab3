package com.tellebex.common_service.callback;

/**
 * A generic one-method callback that hands a value of type T to its receiver.
 */
public interface Action<T> {
    void onAction(T data);
}
