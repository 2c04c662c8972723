/*
 * The banner's page-change effects as plain constants, with no data or behaviour of their own.
 */
package com.view.bagbanner.transformer;

/**
 * Page-change effects of the banner; BGAPageTransformer.createTransformer maps each to its
 * transformer.
 */
public enum TransitionEffect {
    Default, Alpha, Rotate, Cube, Flip, Accordion, ZoomFade, Fade, ZoomCenter, ZoomStack, Stack, Depth, Zoom
}
