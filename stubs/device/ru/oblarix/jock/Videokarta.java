// Stand-in for the device's GPU driver: Robolectric's GLES20 shadow, plus the answers libGDX
// needs to build its shaders (compile and link succeed) and read the GL version.
package ru.oblarix.jock;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class Videokarta extends ShadowGLES20 {

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
	}

	@Implementation
	protected static String glGetString(int name) {
		return name == GLES20.GL_EXTENSIONS ? "" : "OpenGL ES 2.0";
	}
}
