package com.garvevan.hydra.ui.intro;

import androidx.appcompat.app.AppCompatActivity;

public class IntroActivity extends AppCompatActivity {

    public boolean loadFinished;

    public boolean loading;
}
