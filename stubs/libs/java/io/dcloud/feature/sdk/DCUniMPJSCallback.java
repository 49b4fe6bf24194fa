// Stand-in for the mini-program SDK's reply handle for an event from a mini program.
package io.dcloud.feature.sdk;

public class DCUniMPJSCallback {
}
