// Stand-in for the host image loader's failure reason.
package com.miravex.autohome.common.view.image.core.assist;

public class FailReason {
}
