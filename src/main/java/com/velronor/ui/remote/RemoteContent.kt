package com.velronor.ui.remote

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalsanor.gopro.R
import com.velronor.remote.R.drawable
import com.velronor.remote.RemoteViewModel

/** Gimbal modes in the order the mode menu lists them. */
private val remoteModes = listOf(0, 1, 3, 2)

/**
 * The remote-control page: a top bar with back action and the remote screen below it. The first action
 * button opens the gimbal mode menu; a chosen mode is applied through the view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RemoteContent(viewModel: RemoteViewModel, onBackPress: () -> Unit) {
    var showModeMenu by remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text(stringResource(R.string.HH_RemoteControl_RemoteControl), color = Color.White) },
                navigationIcon = {
                    IconButton(onClick = onBackPress) {
                        Image(painter = painterResource(R.drawable.jc_back_normal), contentDescription = null, modifier = Modifier.size(24.dp))
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Black),
            )
        },
        containerColor = Color.Black,
    ) { paddingValues ->
        Box {
            RemoteScreen(
                paddingValues = paddingValues,
                glListener = viewModel.helper,
                viewModel = viewModel,
                onGimbalModePress = { showModeMenu = true },
                key = showModeMenu,
            )
            DropdownMenu(expanded = showModeMenu, onDismissRequest = { showModeMenu = false }) {
                remoteModes.forEach { mode ->
                    DropdownMenuItem(
                        modifier = Modifier.height(44.dp),
                        text = {},
                        leadingIcon = {
                            Image(
                                painter = painterResource(
                                    when (mode) {
                                        0 -> drawable.ic_remote_gb_mode_pf_44
                                        1 -> drawable.ic_remote_gb_mode_ptf_44
                                        2 -> drawable.ic_remote_gb_mode_l_44
                                        else -> drawable.ic_remote_gb_mode_pov_44
                                    }
                                ),
                                contentDescription = null,
                                modifier = Modifier.size(44.dp),
                            )
                        },
                        onClick = {
                            viewModel.applyMode(mode)
                            showModeMenu = false
                        },
                    )
                }
            }
        }
    }
}
