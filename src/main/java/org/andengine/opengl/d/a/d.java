/*
 * Builds a fixed-size vertex attribute layout one attribute at a time, giving each attribute the
 * byte offset where the earlier ones end. Once every slot is filled, a() hands the array and the
 * total stride to c. Callers chain a(...) once per slot, in layout order, and then call a().
 */
package org.andengine.opengl.d.a;

import android.opengl.GLES20;

public class d {
    // ===========================================================
    // Constants
    // ===========================================================

    private static final boolean a = org.andengine.e.i.a_2.a(8);

    // ===========================================================
    // Fields
    // ===========================================================

    private int b;

    private final a_2[] c;
    /**
     * Running byte offset: the offset given to the next attribute, and the stride once all slots
     * are filled. For example, two GL_FLOAT values followed by four GL_UNSIGNED_BYTE values get
     * offsets 0 and 8 and a stride of 12.
     */
    private int d;

    // ===========================================================
    // Constructors
    // ===========================================================

    public d(final int pAttributeCount) {
        this.c = new a_2[pAttributeCount];
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public d a(final int pLocation, final String pName, final int pCoreSize, final int pType, final boolean pNormalized) {
        // Adding more attributes than pAttributeCount fails with ArrayIndexOutOfBoundsException on
        // the array store.
        if(a) {
            this.c[this.b] = new b(pLocation, pName, pCoreSize, pType, pNormalized, this.d);
        }
        else {
            this.c[this.b] = new a_2(pLocation, pName, pCoreSize, pType, pNormalized, this.d);
        }

        // The slot is written before the type is checked, so an unexpected type throws with b
        // unchanged, and the next call overwrites that slot.
        switch(pType) {
            case GLES20.GL_UNSIGNED_BYTE:
                this.d += pCoreSize * 1;
                break;
            case GLES20.GL_FLOAT:
                this.d += pCoreSize * 4;
                break;
            default:
                throw new IllegalArgumentException("Unexpected pType: '" + pType + "'.");
        }

        this.b++;

        return this;
    }

    public c a() {
        // Refuses a partly filled layout, which would otherwise pass null slots to c.
        if(this.b != this.c.length) {
            throw new org.andengine.e.f.a_2("Not enough " + a_2.class.getSimpleName() + "s added to this " + this.getClass().getSimpleName() + ".");
        }

        return new c(this.d, this.c);
    }
}
