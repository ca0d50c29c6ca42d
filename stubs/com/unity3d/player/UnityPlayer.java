// Stand-in for Unity's UnityPlayer: keeps the last message.
package com.unity3d.player;

public class UnityPlayer {
    public static String lastMessage;

    public static void UnitySendMessage(String object, String method, String message) {
        lastMessage = object + "." + method + ": " + message;
    }
}
