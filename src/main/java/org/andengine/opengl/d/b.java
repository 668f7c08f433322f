/*
 * Vertex buffer whose data lives in a float array of pSize entries that callers fill. On upload
 * the array goes into the native byte buffer f inherited from d and is sent to GL_ARRAY_BUFFER
 * with the usage given to the constructor. A static flag chooses whether that transfer goes
 * through a FloatBuffer view of f or through BufferUtils.a.
 */
package org.andengine.opengl.d;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import org.andengine.opengl.util.BufferUtils;

public class b extends d {
    // ===========================================================
    // Fields
    // ===========================================================

    protected final FloatBuffer b;
    protected final float[] a;

    // ===========================================================
    // Constructors
    // ===========================================================

    public b(final e pBufferManager, final int pSize, final a_2 pUsage, final boolean pAutoDispose, final org.andengine.opengl.d.a.c pVertexBufferAttributes) {
        super(pBufferManager, pSize, pUsage, pAutoDispose, pVertexBufferAttributes);

        this.a = new float[pSize];

        if (org.andengine.e.i.a_2.d) {
            // The view shares memory with f, so floats put into it land in the bytes that
            // glBufferData reads.
            this.b = this.f.asFloatBuffer();
        } else {
            this.b = null;
        }
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    protected void d_() {
        if (org.andengine.e.i.a_2.d) {
            ((Buffer) this.b).position(0);
            this.b.put(this.a);
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, this.f.capacity(), this.f, this.e);
        } else {
            // Without the view, f and the whole array are handed to BufferUtils.a, and the upload
            // uses f.limit() rather than capacity as the byte count.
            BufferUtils.a(this.f, this.a, this.a.length, 0);
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, this.f.limit(), this.f, this.e);
        }
    }
}
