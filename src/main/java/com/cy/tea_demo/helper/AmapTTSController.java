package com.cy.tea_demo.helper;

/**
 * Voice output for AMap navigation; only its type is named (Common_Helper), and the navigation
 * page speaks with its own voice (setUseInnerVoice).
 */
public class AmapTTSController {
}
