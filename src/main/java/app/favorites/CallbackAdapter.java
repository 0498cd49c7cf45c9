/*
 * Wraps a SingleArgFunction so it can be handed over as an a0_2 and as a FunctionWrapper. Calls to
 * b are passed straight to the function, and equality and hashing are based only on that function.
 * Every switch on kind has identical branches, so kind changes no result.
 */
package app.favorites;

import androidx.lifecycle.a0_2;

import core.FunctionRef;

import functions.SingleArgFunction;

import runtime.FunctionWrapper;
import runtime.Preconditions;

public final class CallbackAdapter implements a0_2, FunctionWrapper {
    public final int kind;
    /**
     * The one piece of state used by b, equals and hashCode.
     */
    public final SingleArgFunction function;

    public CallbackAdapter(int kind, SingleArgFunction function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final FunctionRef getFunction() {
        switch (this.kind) {
            case 0:
                return this.function;
            default:
                return this.function;
        }
    }

    /**
     * Passes the result through unchanged to the wrapped function, for either kind.
     */
    @Override // androidx.lifecycle.a0_2
    public final void b(Object result) {
        switch (this.kind) {
            case 0:
                this.function.invoke(result);
                return;
            default:
                this.function.invoke(result);
                return;
        }
    }

    /**
     * Any object that is both an a0_2 and a FunctionWrapper counts as equal when its getFunction
     * result matches this function under Preconditions.areEqual. Kind is never compared, so
     * adapters of kinds 0 and 3 that wrap the same function are equal.
     */
    @Override
    public final boolean equals(Object other) {
        switch (this.kind) {
            case 0: {
                boolean equal = false;
                if ((other instanceof a0_2) && (other instanceof FunctionWrapper)) {
                    FunctionRef otherFunction = ((FunctionWrapper) other).getFunction();
                    equal = Preconditions.areEqual(this.function, otherFunction);
                }
                return equal;
            }
            default: {
                boolean equal = false;
                if ((other instanceof a0_2) && (other instanceof FunctionWrapper)) {
                    FunctionRef otherFunction = ((FunctionWrapper) other).getFunction();
                    equal = Preconditions.areEqual(this.function, otherFunction);
                }
                return equal;
            }
        }
    }

    /**
     * Uses only the function's hash, which fits equals ignoring kind. A null function throws
     * NullPointerException here.
     */
    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }
    }
}
