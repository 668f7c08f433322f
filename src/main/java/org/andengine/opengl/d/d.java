/*
 * Base for GL vertex buffers, holding a native-order byte buffer, a GL buffer name, a dirty flag
 * and a disposed flag. On first use, b(GLState) creates the GL buffer and registers it with the
 * manager; every call binds it, and the subclass's d_() uploads the data while it is dirty.
 * a(GLState) deletes the GL buffer, and t() unregisters the buffer and frees the byte buffer, once
 * only. e() and f() only reset flags, so the next bind regenerates the buffer or uploads again.
 */
package org.andengine.opengl.d;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.andengine.e.d_2;
import org.andengine.opengl.b.g;
import org.andengine.opengl.util.BufferUtils;

public abstract class d implements c {
    // ===========================================================
    // Fields
    // ===========================================================

    protected final e j;
    protected final ByteBuffer f;
    /**
     * GL buffer name; -1 means none exists yet, which d() reports as not loaded and b(GLState)
     * treats as the cue to generate one.
     */
    protected int g = -1;
    protected final boolean d_3;
    /**
     * Dirty flag, true from the start so the first bind uploads.
     */
    protected boolean h = true;
    /**
     * Disposed flag, set once by t(), which throws d_2 if called again.
     */
    protected boolean i;
    protected final int c;
    protected final int e;
    protected final org.andengine.opengl.d.a.c k;

    // ===========================================================
    // Constructors
    // ===========================================================

    public d(final e pBufferManager, final int pSize, final a_2 pUsage, final boolean pDynamic, final org.andengine.opengl.d.a.c pVertexBufferAttributes) {
        this.j = pBufferManager;
        this.c = pSize;
        this.e = pUsage.a();
        this.d_3 = pDynamic;
        this.k = pVertexBufferAttributes;

        // pSize counts 4-byte elements, so a size of 100 gives a 400-byte buffer.
        this.f = BufferUtils.a(pSize * 4);
        this.f.order(ByteOrder.nativeOrder());
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    @Override
    public boolean b() {
        return this.i;
    }

    @Override
    public boolean c() {
        return this.d_3;
    }

    @Override
    public boolean d() {
        return this.g != -1;
    }

    @Override
    public void e() {
        // Forgets the GL name without deleting the buffer and marks the data dirty, so the next
        // bind generates a new buffer and uploads again.
        this.g = -1;
        this.h = true;
    }

    public void f() {
        this.h = true;
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void a(final org.andengine.opengl.util.e pGLState, final g pShaderProgram) {
        // Binds and, if dirty, uploads before the shader program is given the layout k.
        this.b(pGLState);
        pShaderProgram.a(pGLState, this.k);
    }

    @Override
    public void b(final org.andengine.opengl.util.e pGLState, final g pShaderProgram) {
        pShaderProgram.b(pGLState);
    }

    @Override
    public void t() {
        if (this.i) {
            throw new d_2();
        }

        this.i = true;

        // With no manager, disposal only marks the buffer disposed and frees the byte buffer.
        if (this.j != null) {
            this.j.b(this);
        }

        BufferUtils.a(this.f);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        // Frees the native memory of buffers that were never disposed; the disposed check keeps
        // t() from throwing here.
        if (!this.i) {
            /* Ensure the memory used by the ByteBuffer is released! */
            this.t();
        }
    }

    // ===========================================================
    // Methods
    // ===========================================================

    /**
     * Binds the buffer, generating it first if needed, and uploads the data if it is dirty.
     */
    public void b(final org.andengine.opengl.util.e pGLState) {
        if (this.g == -1) {
            this.c(pGLState);

            if (this.j != null) {
                this.j.a(this);
            }
        }

        // The buffer is bound on every call but uploaded only while dirty; the flag is cleared
        // after d_() returns, so an upload that throws is tried again on the next bind.
        pGLState.a(this.g);
        if (this.h) {
            this.d_();
            this.h = false;
        }
    }

    protected abstract void d_();

    private void c(final org.andengine.opengl.util.e pGLState) {
        this.g = pGLState.h();
        this.h = true;
    }

    @Override
    public void a(final int pPrimitiveType, final int pCount) {
        GLES20.glDrawArrays(pPrimitiveType, 0, pCount);
    }

    @Override
    public void a(final org.andengine.opengl.util.e pGLState) {
        // Deletes the buffer through the GL state and resets the name; a later bind generates a
        // new name, and c() marks the data dirty again.
        pGLState.b(this.g);

        this.g = -1;
    }
}
