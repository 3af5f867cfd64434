package com.hw.photomovie.render;

/** Stand-in for PhotoMovie's GLTextureMovieRender (not served): the renderer of a GLTextureView. */
public class GLTextureMovieRender extends GLSurfaceMovieRenderer {

    public GLTextureMovieRender(GLTextureView view) {
    }
}
