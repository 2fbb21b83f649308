/*
 * Holds the name of the app's C2D_MESSAGE permission as a string constant.
 */
package br.com.oblarel.explorandooceano;

public final class Manifest
{
    public final static class permission
    {
        public final static java.lang.String C2D_MESSAGE="br.com.oblarel.explorandooceano.permission.C2D_MESSAGE";
    }
}
