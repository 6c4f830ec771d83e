// Stand-in for the Getui SDK's GTTransmitMessage: only the members this app calls (the app uses it as a type only).
package com.igexin.sdk.message;

public class GTTransmitMessage {
}
