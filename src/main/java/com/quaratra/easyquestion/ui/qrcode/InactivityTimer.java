package com.quaratra.easyquestion.ui.qrcode;

/**
 * The scanner's idle timer. The scan screen keeps a field of this type and starts none.
 */
public class InactivityTimer {
}
