package androidx.emoji2.text;

/** A Runnable that does nothing (posted as a delayed no-op). */
public final class o_2 implements Runnable {
    public final int kind;

    public o_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
