package webflow.modules.demo.collab;

import SharedData.ChannelConsumer;
import SharedData.Data;

import java.awt.TextArea;

/** Shows each line said on the chat channel in the Messages area, as name: text. */
public class ChatConsumer implements ChannelConsumer, ChatDebugFlags
{
    private TextArea messageArea;

    public ChatConsumer(String name, TextArea messageArea){
        this.messageArea = messageArea;
    }

    public void dataReceived(Data data){
        messageArea.append(data.getSender() + ": " + data.getText() + "\n");
    }
}
