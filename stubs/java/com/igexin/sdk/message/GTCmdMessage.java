// Stand-in for the Getui SDK's GTCmdMessage: only the members this app calls (the app uses it as a type only).
package com.igexin.sdk.message;

public class GTCmdMessage {
}
