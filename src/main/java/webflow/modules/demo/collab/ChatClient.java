package webflow.modules.demo.collab;

import SharedData.Client;

/** A member of the chat, known by its name. */
public class ChatClient implements Client, ChatDebugFlags
{
    private String name;

    public ChatClient(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }
}
